/*
 * Wraps an object so its fields and methods can be reached by name through reflection, returning
 * new wrappers so calls can be chained. callMethod turns the arguments into classes with typesOf,
 * where a null becomes NullArgument. It then tries an exact signature lookup with findMethod and
 * falls back to findSimilarMethod, which compares boxed types by assignability. invokeMethod makes
 * the chosen method accessible and wraps its result, or wraps the receiver for void methods. Field
 * access goes through findField in the same public-then-declared order. Every reflective failure
 * surfaces as FrameworkException.
 */
package cn.elreza.ko.plugin.framework.utils;

import cn.elreza.ko.plugin.framework.exception.FrameworkException;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class Reflector {

    /**
     * A wrapped null is accepted here, but getType, equals, hashCode and toString all dereference
     * the target and throw NullPointerException.
     */
    public static Reflector wrap(Object object) {
        return new Reflector(object);
    }

    private final Object target;

    /**
     * Decides whether getType treats target as the Class itself; the only constructor sets it
     * false, so every lookup uses the target's runtime class.
     */
    private final boolean targetIsClass;

    private Reflector(Object object) {
        this.target = object;
        this.targetIsClass = false;
    }

    /**
     * Any failure becomes a FrameworkException: an IllegalAccessException, an
     * IllegalArgumentException when args don't fit, or an InvocationTargetException wrapping what
     * the method threw.
     */
    private static Reflector invokeMethod(Method method, Object object,
            Object... args) {
        try {
            makeAccessible(method);
            Reflector result;
            if (method.getReturnType() == Void.TYPE) {
                // void methods wrap the receiver so calls can be chained
                method.invoke(object, args);
                result = wrap(object);
            } else {
                // A method that returns null yields a wrapper around null.
                result = wrap(method.invoke(object, args));
            }
            return result;
        } catch (Exception e) {
            throw new FrameworkException(e);
        }
    }

    /**
     * Boxing is needed because typesOf only produces getClass() results, which are never
     * primitive, and int.class.isAssignableFrom(Integer.class) is false; e.g. int.class maps to
     * Integer.class, String.class comes back unchanged and null stays null.
     */
    public static Class<?> wrapPrimitive(Class<?> clz) {
        Class<?> wrapperClazz = clz;
        if (clz == null) {
            wrapperClazz = null;
        } else {
            if (clz.isPrimitive()) {
                if (boolean.class == clz) {
                    wrapperClazz = Boolean.class;
                } else if (int.class == clz) {
                    wrapperClazz = Integer.class;
                } else if (long.class == clz) {
                    wrapperClazz = Long.class;
                } else if (short.class == clz) {
                    wrapperClazz = Short.class;
                } else if (byte.class == clz) {
                    wrapperClazz = Byte.class;
                } else if (double.class == clz) {
                    wrapperClazz = Double.class;
                } else if (float.class == clz) {
                    wrapperClazz = Float.class;
                } else if (char.class == clz) {
                    wrapperClazz = Character.class;
                } else if (void.class == clz) {
                    wrapperClazz = Void.class;
                }
            }
        }
        return wrapperClazz;
    }

    /**
     * setAccessible is skipped only for a Member whose own modifiers and declaring class are both
     * public; any other object, including a non-Member, is switched to accessible.
     */
    public static <T extends AccessibleObject> T makeAccessible(
            T accessibleObject) {
        if (accessibleObject == null) {
            return null;
        }
        if (accessibleObject instanceof Member) {
            Member member = (Member) accessibleObject;
            if (Modifier.isPublic(member.getModifiers())
                    && Modifier.isPublic(member.getDeclaringClass()
                            .getModifiers())) {
                return accessibleObject;
            }
        }
        if (!accessibleObject.isAccessible()) {
            accessibleObject.setAccessible(true);
        }
        return accessibleObject;
    }

    /**
     * getMethod covers public methods including inherited ones, then the loop walks
     * getDeclaredMethod up the superclasses for non-public ones. Because the parameters are
     * runtime classes, a method declared with int, an interface or a supertype parameter, or any
     * call with a null argument, misses here and falls through to findSimilarMethod.
     */
    private Method findMethod(String name, Class<?>[] parameters)
            throws NoSuchMethodException {
        Class<?> clazz = getType();
        try {
            return clazz.getMethod(name, parameters);
        } catch (NoSuchMethodException e) {
            while (true) {
                try {
                    return clazz.getDeclaredMethod(name, parameters);
                } catch (NoSuchMethodException ex) {
                    clazz = clazz.getSuperclass();
                    if (clazz == null) {
                        e = new NoSuchMethodException();
                        throw e;
                    }
                }
            }
        }
    }

    private boolean matchesMethod(Method method, String name,
            Class<?>[] parameters) {
        return method.getName().equals(name)
                && paramsMatch(method.getParameterTypes(), parameters);
    }

    /**
     * Counts must be equal, and each slot must be NullArgument or assignable after boxing.
     * Example: method (long, Object) against candidates (Long, NullArgument) matches, but an
     * Integer for the long slot fails because Long is not assignable from Integer. A null matched
     * to a primitive slot passes here and fails later in invoke.
     */
    private boolean paramsMatch(Class<?>[] methodParams,
            Class<?>[] candidateParams) {
        boolean match = false;
        if (methodParams.length == candidateParams.length) {
            int i = 0;
            int iter = 0;
            while (true) {
                i = iter;
                if (i >= candidateParams.length) {
                    match = true;
                    break;
                }
                if (candidateParams[i] == NullArgument.class) {
                    iter = i + 1;
                } else if (!wrapPrimitive(methodParams[i]).isAssignableFrom(
                        wrapPrimitive(candidateParams[i]))) {
                    break;
                } else {
                    iter = i + 1;
                }
            }
        }
        return match;
    }

    /**
     * A null varargs array gives an empty type array, which matches only zero-parameter methods.
     */
    private static Class<?>[] typesOf(Object... values) {
        Class<?>[] parameters;
        if (values != null) {
            parameters = new Class[values.length];
            for (int i = 0; i < parameters.length; i++) {
                Object value = values[i];
                parameters[i] = value == null ? NullArgument.class : value
                        .getClass();
            }
        } else {
            parameters = new Class[0];
        }
        return parameters;
    }

    /**
     * Lets setField take either a raw value or another Reflector, storing that wrapper's target.
     */
    private static Object unwrap(Object object) {
        return object instanceof Reflector ? ((Reflector) object).getTarget() : object;
    }

    /**
     * Public methods come first, then declared methods class by class up the hierarchy, and the
     * first match wins; getMethods has no defined order, so when two overloads both match, which
     * one is chosen is not fixed.
     */
    private Method findSimilarMethod(String name,
            Class<?>[] parameters) throws NoSuchMethodException {
        Class<?> clazz = getType();
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            if (matchesMethod(method, name, parameters)) {
                return method;
            }
        }
        do {
            methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                if (matchesMethod(method, name, parameters)) {
                    return method;
                }
            }
            clazz = clazz.getSuperclass();
        } while (clazz != null);
        throw new NoSuchMethodException("No similar method " + name
                + " with params " + Arrays.toString(parameters)
                + " could be found on type " + getType() + ".");
    }

    /**
     * Same lookup order as findMethod; the field is returned already accessible, and a miss on
     * every superclass throws FrameworkException wrapping the first NoSuchFieldException.
     */
    private Field findField(String name) {
        Class<?> clazz = getType();
        try {
            return makeAccessible(clazz.getField(name));
        } catch (NoSuchFieldException e) {
            while (true) {
                try {
                    return makeAccessible(clazz.getDeclaredField(name));
                } catch (NoSuchFieldException ex) {
                    clazz = clazz.getSuperclass();
                    if (clazz == null) {
                        throw new FrameworkException(e);
                    }
                }
            }
        }
    }

    /**
     * Returns this for chaining; a type mismatch or other set failure is rethrown as
     * FrameworkException.
     */
    public Reflector setField(String name, Object value) {
        try {
            findField(name).set(this.target, unwrap(value));
            return this;
        } catch (Exception e) {
            throw new FrameworkException(e);
        }
    }

    /**
     * args reach invoke exactly as given, so a Reflector passed here is not unwrapped the way
     * setField unwraps its value.
     */
    public Reflector callMethod(String name, Object... args) {
        Class<?>[] parameters = typesOf(args);
        Reflector reflector;
        try {
            reflector = invokeMethod(findMethod(name, parameters), this.target,
                    args);
        } catch (NoSuchMethodException e) {
            try {
                reflector = invokeMethod(findSimilarMethod(name, parameters),
                        this.target, args);
            } catch (NoSuchMethodException ex) {
                throw new FrameworkException(ex);
            }
        }
        return reflector;
    }

    /**
     * The cast is unchecked, so a wrong T only fails with ClassCastException where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T> T getTarget() {
        return (T) this.target;
    }

    @SuppressWarnings("unchecked")
    public <T> T getFieldValue(String name) {
        return (T) getFieldWrapper(name).getTarget();
    }

    public Reflector getFieldWrapper(String name) {
        try {
            return wrap(findField(name).get(this.target));
        } catch (Exception e) {
            throw new FrameworkException(e);
        }
    }

    /**
     * Since targetIsClass is always false here, this is the target's runtime class, so static
     * members must be reached through an instance.
     */
    public Class<?> getType() {
        return this.targetIsClass ? (Class<?>) this.target : this.target
                .getClass();
    }

    /**
     * The empty varargs array gives no parameter types, so only zero-parameter methods can match.
     */
    public Reflector invokeNoArgs(String name) {
        return callMethod(name);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode both delegate to the targets, keeping the two consistent.
        return obj instanceof Reflector ? this.target.equals(((Reflector) obj)
                .getTarget()) : false;
    }

    @Override
    public int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public String toString() {
        return this.target.toString();
    }

}
