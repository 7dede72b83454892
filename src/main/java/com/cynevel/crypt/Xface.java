/*
 * Wraps an abstract pair of byte transforms, en and de, with helpers. The helpers turn strings
 * into bytes with the enc charset, which is UTF-8 unless enc(String) changes it, and carry the
 * results as Base64 text.
 */
package com.cynevel.crypt;

import java.io.UnsupportedEncodingException;

import org.bouncycastle.util.encoders.Base64;

public abstract class Xface {
	protected String enc = "UTF-8";

	public abstract byte[] en(byte[] b);

	public abstract byte[] de(byte[] b);

	/**
	 * Returns null when the charset named by enc is not supported.
	 */
	public byte[] en(String t) {
		byte[] x = null;
		try {
			x = en(t.getBytes(enc));
		} catch (UnsupportedEncodingException e) {
		}
		return x;
	}

	public byte[] de(String b64) {
		return de(Base64.decode(b64));
	}

	public String ens(String t) {
		String x = null;
		try {
			x = ens(t.getBytes(enc));
		} catch (UnsupportedEncodingException e) {
		}
		return x;
	}

	public String ens(byte[] t) {
		return new String(Base64.encode(en(t)));
	}

	public String des(byte[] b) {
		String x = null;
		try {
			x = new String(de(b), enc);
		} catch (UnsupportedEncodingException e) {
		}
		return x;
	}

	public String des(String b64) {
		return des(Base64.decode(b64));
	}

	public void enc(String e) {
		enc = e;
	}
}
