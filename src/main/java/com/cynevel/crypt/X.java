package com.cynevel.crypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's cipher: AES-256/GCM with a random key made on the first init and kept in its own file,
 * so nothing in the code unlocks what it stores. Each result is a fresh 12-byte IV followed by the
 * sealed bytes. digs is SHA-256 over the text in enc, as lower-case hex.
 */
public class X extends Xface {
	private static final int KEY_SIZE = 32;
	private static final int IV_SIZE = 12;
	private static final int TAG_BITS = 128;
	private static final int TAG_SIZE = TAG_BITS / 8;

	private static X instance;

	protected ByteAlgorithm textBytes = new ByteAlgorithm() {
		@Override
		public byte[] getBytes(String str) {
			try {
				return str.getBytes(enc);
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	};

	protected StringifyAlgorithm hex = new StringifyAlgorithm() {
		@Override
		public String getString(byte[] b) {
			StringBuilder sb = new StringBuilder(b.length * 2);
			for (byte x : b) {
				sb.append(Character.forDigit((x >> 4) & 0x0f, 16)).append(Character.forDigit(x & 0x0f, 16));
			}
			return sb.toString();
		}
	};

	protected final SecureRandom random = new SecureRandom();
	protected SecretKeySpec key;

	public static synchronized X o() {
		if (instance == null)
			instance = new X();
		return instance;
	}

	/**
	 * Loads the key from dir/.name.key, or makes and saves one there. When dir is missing or can't
	 * be written, the system temp folder is used instead; when that fails too, the key lives for
	 * this run only.
	 */
	public synchronized void init(String dir, String name) {
		if (key != null)
			return;
		String fileName = "." + name + ".key";
		File[] places = { new File(dir, fileName), new File(System.getProperty("java.io.tmpdir", "."), fileName) };
		for (File f : places) {
			byte[] k = read(f);
			if (k != null) {
				key = new SecretKeySpec(k, "AES");
				return;
			}
		}
		byte[] k = new byte[KEY_SIZE];
		random.nextBytes(k);
		key = new SecretKeySpec(k, "AES");
		for (File f : places) {
			if (write(f, k))
				return;
		}
	}

	@Override
	public byte[] en(byte[] b) {
		try {
			byte[] iv = new byte[IV_SIZE];
			random.nextBytes(iv);
			Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
			c.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
			byte[] sealed = c.doFinal(b);
			byte[] out = new byte[IV_SIZE + sealed.length];
			System.arraycopy(iv, 0, out, 0, IV_SIZE);
			System.arraycopy(sealed, 0, out, IV_SIZE, sealed.length);
			return out;
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Throws IllegalArgumentException when b was not sealed with this key (another key file, or
	 * altered data).
	 */
	@Override
	public byte[] de(byte[] b) {
		if (b == null || b.length < IV_SIZE + TAG_SIZE)
			throw new IllegalArgumentException("not sealed data");
		try {
			Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
			c.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, b, 0, IV_SIZE));
			return c.doFinal(b, IV_SIZE, b.length - IV_SIZE);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("cannot open sealed data", e);
		}
	}

	/**
	 * Digest string: SHA-256 of t, in lower-case hex.
	 */
	public String digs(String t) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			return hex.getString(md.digest(textBytes.getBytes(t)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	protected SecretKeySpec key() {
		if (key == null)
			throw new IllegalStateException("X.o().init(dir, name) has not run");
		return key;
	}

	private static byte[] read(File f) {
		if (!f.isFile() || f.length() != KEY_SIZE)
			return null;
		byte[] k = new byte[KEY_SIZE];
		try (FileInputStream in = new FileInputStream(f)) {
			int n = 0;
			while (n < KEY_SIZE) {
				int r = in.read(k, n, KEY_SIZE - n);
				if (r < 0)
					return null;
				n += r;
			}
			return k;
		} catch (IOException e) {
			return null;
		}
	}

	private static boolean write(File f, byte[] k) {
		File parent = f.getParentFile();
		if (parent != null && !parent.isDirectory())
			return false;
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(k);
		} catch (IOException e) {
			return false;
		}
		// Owner-only access where the file system allows it.
		f.setReadable(false, false);
		f.setReadable(true, true);
		f.setWritable(false, false);
		f.setWritable(true, true);
		return true;
	}
}
