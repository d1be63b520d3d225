// Stand-in for the Reflection library (agraham): calls a method of Target by name.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	/** Calls Target.method(arg) with arg converted to type ("java.lang.boolean" is the primitive boolean). */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		boolean bool = type.equals("java.lang.boolean");
		return Target.getClass().getMethod(method, bool ? boolean.class : Class.forName(type)).invoke(Target, bool ? (Object) Boolean.parseBoolean(arg) : arg);
	}
}
