/*
 * Static helpers for UTF-8 string conversion, big-endian packing and unpacking of integers, MD5
 * digests and random bytes.
 */
package com.calleza.blekeylib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SdkTools {

	/**
	 * 字符串转byte数组
	 * 
	 * @param value
	 * @return
	 */
	public static byte[] StringToBytes(String value) {
		try {
			// Returns null instead of throwing if encoding fails, so callers must check for null.
			return value.getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * byte数组转字符串
	 * 
	 * @param value
	 * @return
	 */
	public static String BytesToString(byte[] value) {
		try {
			return new String(value, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * byte数组转int
	 *
	 * @param ary
	 * @return
	 */
	public static int byte2ToInt(byte[] ary) {
		int temp;
		// Reads ary[0] as the high byte and ary[1] as the low byte, unsigned: {0x12, 0xAB} gives
		// 0x12AB, which is 4779.
		temp = ary[1] & 0xFF;
		temp = temp  | (ary[0] << 8 & 0xFF00);
		return temp;
	}

	/**
	 * 四个字节的数组转long
	 * @param result
	 * @return
	 */
	public static long bytesToInt(byte[] result) {
		// Reads the first four bytes as an unsigned big-endian value, so {0xFF, 0, 0, 1} gives
		// 4278190081, which fits only in a long.
		return ((result[0] & 0xFF)  * (long) (Math.pow(256, 3)))
				+ ((result[1] & 0xFF) * (long) (Math.pow(256, 2)))
				+ ((result[2] & 0xFF) * (long) (Math.pow(256, 1)))
				+ ((result[3] & 0xFF) * (long) (Math.pow(256, 0)));
	}

	/**
	 * long转的数组
	 * @param x
	 * @return
	 */
	public static byte[] longToBytes(long x) {
		byte[] result = new byte[8];
		for (int i = 0; i < result.length; i++) {
			// Index 0 gets the top byte (shift 56) and index 7 the lowest (shift 0).
			result[i] = (byte) (((x) >> 8 * (8 - (i + 1))) & 0xFF);
		}
		return result;
	}

	/**
	 * 数组转long
	 * @param b
	 * @return
	 */
	public static long bytesToLong(byte[] b) {
		long result = 0;
		for (int i = 0; i < b.length; i++) {
			// Works big-endian over any length: an empty array gives 0, and with more than eight
			// bytes the earliest ones are shifted out.
			result <<= 8;
			result |= (b[i] & 0xff);
		}
		return result;
	}

	public static byte[] MD5Code(String str) {
		// The random bytes are returned only if MD5 is unavailable; otherwise the 16-byte digest
		// replaces them. str.getBytes uses the platform default charset.
		byte[] result = getRand(16);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			result = md.digest(str.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 生成指定长度的随机数
	 * 
	 * @param len
	 * @return
	 */
	public static byte[] getRand(int len) {
		// getSeed returns len bytes from the SecureRandom seed source rather than the output of a
		// seeded generator.
		return SecureRandom.getSeed(len);
	}

	/**
	 * 生成32位随机数
	 * 
	 * @return
	 */
	public static byte[] getRand32() {
		byte[] result = new byte[32];
		byte[] rand16_1 = getRand(16);
		byte[] rand16_2 = getRand(16);
		System.arraycopy(rand16_1, 0, result, 0, 16);
		System.arraycopy(rand16_2, 0, result, 16, 16);
		return result;
	}

	/**
	 * Keeps only the low 16 bits, high byte first, so 0x12345 gives {0x23, 0x45}.
	 */
	public static byte[] intTo2Byte(int res) {
		byte[] targets = new byte[2];
		targets[0] = (byte) ((res & 0xff00) >> 8);
		targets[1] = (byte) (res & 0xff);
		return targets;
	}

	public static byte[] intToBytes(int res) {
		byte[] targets = new byte[4];
		targets[0] = (byte) ((res & 0xff000000) >> 24);
		targets[1] = (byte) ((res & 0xff0000) >> 16);
		targets[2] = (byte) ((res & 0xff00) >> 8);
		targets[3] = (byte) (res & 0xff);
		return targets;
	}

	public static byte[] shortToBytes(short res) {
		byte[] targets = new byte[2];
		targets[0] = (byte) ((res & 0xff00) >> 8);
		targets[1] = (byte) (res & 0xff);
		return targets;
	}

}
