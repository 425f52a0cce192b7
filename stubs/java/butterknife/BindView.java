// Stand-in for ButterKnife (no published version has both the 7 and the 8 API that the checked-in binders call):
// only the members those binders and the app call; bind() runs the checked-in binder of the target class.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface BindView {
    int value();
}
