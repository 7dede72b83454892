/*
 * Describes one method parameter built from reflection data: its wrapped type, annotations,
 * optional name and vararg flag. Annotation lookups are handed to ReflectAnnotations over the
 * stored array.
 */
package syrovik;

import d6.b0_2;

import java.lang.annotation.Annotation;
import java.util.List;

public final class ValueParameter extends JavaElement implements b0_2 {

	private final JavaType type;
	private final Annotation[] annotations;
	private final String name;
	private final boolean vararg;

	public ValueParameter(JavaType type, Annotation[] reflectAnnotations, String name, boolean vararg) {
		super();
		y4.l_2.e(type, "type");
		y4.l_2.e(reflectAnnotations, "reflectAnnotations");
		this.type = type;
		this.annotations = reflectAnnotations;
		this.name = name;
		this.vararg = vararg;
	}

	@Override
	public JavaAnnotation v(m6.c_2 fqName) {
		y4.l_2.e(fqName, "fqName");
		return ReflectAnnotations.findAnnotation(this.annotations, fqName);
	}

	@Override
	public List<JavaAnnotation> u() {
		return ReflectAnnotations.getAnnotations(this.annotations);
	}

	@Override
	public JavaType b() {
		return this.type;
	}

	@Override
	public boolean a() {
		return this.vararg;
	}

	@Override
	public m6.f_2 getName() {
		// A missing name gives null rather than a wrapped value.
		return this.name == null ? null : m6.f_2.h(this.name);
	}

	@Override
	public String toString() {
		// Prints the class name, then "vararg " only when a() is true, then the name (null if
		// missing) and the type.
		return ValueParameter.class.getName() + ": " + (this.a() ? "vararg " : "") + this.getName() + ": "
				+ this.b();
	}

	@Override
	public boolean w() {
		return false;
	}
}
