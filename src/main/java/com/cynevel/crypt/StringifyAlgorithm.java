/*
 * Converts a byte array into a string; each implementation decides how.
 */
package com.cynevel.crypt;

public interface StringifyAlgorithm {
	String getString(byte[] b);
}
