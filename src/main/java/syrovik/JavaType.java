/*
 * Wraps a reflection Type and bases hashing and printing on that type. Factory.create picks the
 * subclass in this order: primitive classes, then arrays (generic or class), then wildcards. Every
 * other type becomes a ClassifierJavaType.
 */
package syrovik;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public abstract class JavaType implements d6.x_2 {

	public static final Factory Factory = new Factory(null);

	public static final class Factory {
		private Factory() {
		}

		/**
		 * The argument is ignored; this constructor only forwards to the private one.
		 */
		public Factory(y4.g_2 marker) {
			this();
		}

		public JavaType create(Type java) {
			y4.l_2.e(java, "type");
			if (java instanceof Class && ((Class) java).isPrimitive())
				return new PrimitiveJavaType((Class<?>) java);
			if (java instanceof GenericArrayType
					|| (java instanceof Class && ((Class<?>) java).isArray()))
				return new ArrayJavaType(java);
			if (java instanceof WildcardType)
				return new WildcardJavaType((WildcardType) java);
			return new ClassifierJavaType(java);
		}
	}

	protected abstract Type rawType();

	@Override
	public boolean equals(Object obj) {
		return obj instanceof JavaType ? y4.l_2.a(rawType(), ((JavaType) obj).rawType()) : false;
	}

	@Override
	public int hashCode() {
		// The hash comes from rawType alone, whatever the subclass.
		return rawType().hashCode();
	}

	@Override
	public String toString() {
		return this.getClass().getName() + ": " + rawType();
	}

	@Override
	public d6.a_2 v(m6.c_2 fqName) {
		return d6.x_2.a_2.a(this, fqName);
	}

}
