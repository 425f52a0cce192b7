// Stand-in for ButterKnife (no published version has both the 7 and the 8 API that the checked-in binders call):
// only the members those binders and the app call; bind() runs the checked-in binder of the target class.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {
    private static final Map<Object, Unbinder> BOUND = new WeakHashMap<>();

    private ButterKnife() {
    }

    /** ButterKnife 7: the generated $$ViewBinder of a class. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** ButterKnife 7: where the binder looks views up. */
    public enum Finder {
        VIEW {
            @Override protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        };

        protected abstract View findView(Object source, int id);

        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
            }
            return castView(view, id, who);
        }

        public <T> T findOptionalView(Object source, int id, String who) {
            return castView(findView(source, id), id, who);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, target.getWindow().getDecorView(), Finder.ACTIVITY);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, source, Finder.VIEW);
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, source, source.getWindow().getDecorView(), Finder.ACTIVITY);
    }

    /** Runs the checked-in binder of the nearest class, walking up from the target's class. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Unbinder bind(final Object target, Object source, View view, Finder finder) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            ClassLoader loader = c.getClassLoader();
            try {
                final ViewBinder binder = (ViewBinder) Class.forName(c.getName() + "$$ViewBinder", true, loader)
                        .getDeclaredConstructor().newInstance();
                binder.bind(finder, target, source);
                Unbinder unbinder = new Unbinder() {
                    @Override public void unbind() {
                        binder.unbind(target);
                    }
                };
                BOUND.put(target, unbinder);
                return unbinder;
            } catch (ClassNotFoundException ignored) {
                // no ButterKnife 7 binder at this level
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + c.getName(), e);
            }
            try {
                Class<?> bindingClass = Class.forName(c.getName() + "_ViewBinding", true, loader);
                // Takes the first public constructor of the _ViewBinding class, whereas
                // ButterKnife 8 asks for the one taking the target class and a View.
                Unbinder unbinder = (Unbinder) bindingClass.getConstructors()[0].newInstance(target, view);
                BOUND.put(target, unbinder);
                return unbinder;
            } catch (ClassNotFoundException ignored) {
                // no ButterKnife 8 binding at this level
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Any other cause, an Error included, is wrapped in a RuntimeException here,
                // whereas ButterKnife 8 rethrows an Error as it is.
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                throw new RuntimeException("Unable to bind views for " + c.getName(), cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + c.getName(), e);
            }
        }
        return Unbinder.EMPTY;
    }

    public static void unbind(Object target) {
        Unbinder unbinder = BOUND.remove(target);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
