/*
 * Replacement server (see PortalServer): the register screen's picture code, GET /incphp/vdimgck.php?uuid=U
 * (not an index.php route: PortalServer's static-file path hands it here). Each request draws a new
 * 4-digit code as a small PNG (java.awt, headless), keeps it for U and logs "CAPTCHA <uuid> <code>"
 * through Sms.log; usermanage/getVerifycodeToRegist checks the typed code with check().
 */
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

public class Captcha {

	static {
		System.setProperty("java.awt.headless", "true");
	}

	private static final Random random = new Random();
	/** uuid → 当前图形验证码 */
	private static final Map<String, String> codes = new HashMap<String, String>();

	/** 新画一张验证码图片并记下 uuid 的验证码 */
	public static NanoHTTPD.Response image(NanoHTTPD.IHTTPSession session) {
		List<String> uuids = session.getParameters().get("uuid");
		if (uuids == null || uuids.isEmpty() || uuids.get(0).trim().isEmpty()) {
			return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.BAD_REQUEST, "text/plain; charset=utf-8", "no uuid");
		}
		String uuid = uuids.get(0);
		String code = Sms.randomCode(4);
		synchronized (codes) {
			codes.put(uuid, code);
		}
		Sms.log("CAPTCHA " + uuid + " " + code);
		BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xEE, 0xF4, 0xFA));
		g.fillRect(0, 0, 80, 30);
		for (int i = 0; i < 6; i++) {
			g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			g.drawLine(random.nextInt(80), random.nextInt(30), random.nextInt(80), random.nextInt(30));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
		for (int i = 0; i < code.length(); i++) {
			g.setColor(new Color(random.nextInt(120), random.nextInt(120), 80 + random.nextInt(120)));
			g.drawString(code.substring(i, i + 1), 8 + i * 17, 22 + random.nextInt(5) - 2);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/plain; charset=utf-8", String.valueOf(e));
		}
		byte[] png = out.toByteArray();
		return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/png", new ByteArrayInputStream(png), png.length);
	}

	/** 输入的图形验证码是否为该 uuid 最近一张图片上的 */
	public static boolean check(String uuid, String code) {
		synchronized (codes) {
			return uuid != null && code != null && code.trim().equals(codes.get(uuid));
		}
	}
}
