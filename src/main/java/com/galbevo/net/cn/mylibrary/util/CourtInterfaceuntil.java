/*
 * Builds the header fields for one signed request and signs them with MD5. The constructor fills
 * every field at once from the context, the "basicInfo" shared preferences and the clock. Md5sign
 * must be called before getSecM, which returns null until then. The signature covers nine fields
 * joined in a fixed order with no separators, so anyone checking it must join them the same way.
 * Each new instance gets a new uuid, time and random code.
 */
package com.galbevo.net.cn.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * 文件名 CourtInterfaceuntil.java
 *
 * 功能说明: 组装请求报文头(uuid、版本、业务码、登录名、应用、流水、票据、随机码、时间)并做MD5签名 secM
 */
public class CourtInterfaceuntil {

	private String uuid;
	private String version;
	private String busiCode;
	private String loginName;
	private String appId;
	private String thirdFlow;
	private String ticket;
	private String randCode;
	private String systime;
	private String secM;

	public CourtInterfaceuntil(String busiCode, String ticket, Context context) {
		this.busiCode = busiCode;
		// A null ticket becomes "" so that the signature input never contains the text "null",
		// which plain string concatenation would insert.
		this.ticket = ticket == null ? "" : ticket;
		// 32 hex characters: the random UUID with its four hyphens removed.
		this.uuid = UUID.randomUUID().toString().replace("-", "");
		this.appId = context.getPackageName();
		try {
			this.version = context.getPackageManager().getPackageInfo(appId, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package leaves version as "", so the signature input stays well formed.
			this.version = "";
		}
		SharedPreferences sp = context.getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
		// Falls back to "" when no login name has been stored.
		this.loginName = sp.getString("loginName", "");
		// Fourteen digits from year down to second, taken from the device clock.
		this.systime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		// nextInt(1000000) gives 0 to 999999, zero-padded to six digits, so 42 becomes "000042".
		this.randCode = String.format(Locale.CHINA, "%06d", new Random().nextInt(1000000));
		// 20 characters: the 14-digit time followed by the 6-digit random code.
		this.thirdFlow = systime + randCode;
	}

	/**
	 * MD5(uuid+version+busiCode+loginName+appId+thirdFlow+ticket+randCode+time), 32位小写
	 */
	public void Md5sign() {
		// The order here is the signing rule. Moving or dropping a field changes every signature.
		String src = uuid + version + busiCode + loginName + appId + thirdFlow + ticket + randCode + systime;
		try {
			// Hashes the UTF-8 bytes of the joined string into a 16-byte digest.
			byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns a negative byte such as -1 into 255, printed as "ff". Each byte
				// gives two lowercase hex digits, so secM is 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			secM = sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			// On either exception secM is "" rather than null.
			secM = "";
		}
	}

	public String getUuid() { return uuid; }
	public String getVersion() { return version; }
	public String getBusiCode() { return busiCode; }
	public String getLoginName() { return loginName; }
	public String getAppId() { return appId; }
	public String getThirdFlow() { return thirdFlow; }
	public String getTicket() { return ticket; }
	public String getRandCode() { return randCode; }
	public String getSystime() { return systime; }
	public String getSecM() { return secM; }
}
