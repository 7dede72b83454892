/*
 * Converts a string into bytes; each implementation decides how.
 */
package com.cynevel.crypt;

public interface ByteAlgorithm {
	byte[] getBytes(String str);
}
