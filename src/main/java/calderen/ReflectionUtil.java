/*
 * Reads and writes a declared field by reflection, looking the field name up through
 * FieldNames.resolve for the instance's class. An instance also carries an owner, a coordinate and
 * a count.
 */
package calderen;

import java.lang.reflect.Field;

public class ReflectionUtil
{
    double x;
    int count;
    private Owner owner;
    
    ReflectionUtil(final Owner owner, final double x, final int count) {
        this.owner = owner;
        this.x = x;
        this.count = count;
    }
    
	/**
	 * Only fields declared on the instance's exact class are found, not inherited ones. Any
	 * failure, including a missing field or a null instance, is caught and leaves the field
	 * unchanged.
	 */
	public static void setField(final Object instance, final String fieldName, final Object newValue) {
        try {
            final Class clazz = instance.getClass();
            final Field declaredField;
            (declaredField = clazz.getDeclaredField(FieldNames.resolve(clazz, fieldName))).setAccessible(true);
            declaredField.set(instance, newValue);
        }
        catch (final Exception ex) {}
    }
    
    private static Object getField(final Object instance, final String fieldName) {
        try {
            final Class clazz = instance.getClass();
            final Field declaredField;
            (declaredField = clazz.getDeclaredField(FieldNames.resolve(clazz, fieldName))).setAccessible(true);
            return declaredField.get(instance);
        }
        catch (final Exception ex) {
            // Any lookup or access failure returns null, which callers cannot tell apart from a
            // field that holds null.
            return null;
        }
    }

	public ReflectionUtil() {
	}
	
}
