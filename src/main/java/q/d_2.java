/*
 * Generic subclass of m_2, typed on itself, that adds no members of its own.
 */
package q;

public final class d_2<TranscodeType> extends m_2<d_2<TranscodeType>, TranscodeType> {
}
