// Stand-in for the B4A runtime: the base of B4A classes (their BA is made by innerInitialize).
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
