/*
 * Replacement server (see PortalServer): stand-in for the SMS gateway. A code is "sent" by printing
 * "SMS <mobile> <code>" on stdout and appending the same line to the file named by system property sms.log
 * (default target/sms.log), so tests can read it. The last code sent to each mobile is kept for the checks.
 */
package stubserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Sms {

	private static final Random random = new Random();
	/** 手机号 → 最近一次发送的验证码 */
	private static final Map<String, String> codes = new HashMap<String, String>();

	/** 随机数字码，digits 位（4-6） */
	public static String randomCode(int digits) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			b.append(random.nextInt(10));
		}
		return b.toString();
	}

	/** 发送短信验证码：记下并写日志；返回验证码 */
	public static synchronized String send(String mobile) {
		String code = randomCode(6);
		codes.put(mobile, code);
		log("SMS " + mobile + " " + code);
		return code;
	}

	/** 验证码是否为最近发给该手机的那个 */
	public static synchronized boolean check(String mobile, String code) {
		return mobile != null && code != null && code.equals(codes.get(mobile));
	}

	/** 验证通过后作废 */
	public static synchronized void forget(String mobile) {
		codes.remove(mobile);
	}

	/** 一行写到 stdout 和 sms.log 文件 */
	public static synchronized void log(String line) {
		System.out.println(line);
		File f = new File(System.getProperty("sms.log", "target/sms.log"));
		if (f.getAbsoluteFile().getParentFile() != null) {
			f.getAbsoluteFile().getParentFile().mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(f, true);
			try {
				out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			System.out.println("sms.log: " + e);
		}
	}
}
