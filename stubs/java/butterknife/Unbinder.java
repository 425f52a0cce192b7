// Stand-in for ButterKnife (no published version has both the 7 and the 8 API that the checked-in binders call):
// only the members those binders and the app call; bind() runs the checked-in binder of the target class.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override public void unbind() {
        }
    };
}
