/*
 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, using
 * MessageDigest and falling back to the Md5Digest routine when no MD5 provider exists.
 */
package app.log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
  public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
      '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  public static String md5(String srcStr) {
    if (srcStr == null) {
      throw new IllegalArgumentException("srcStr cann't be null");
    }

    String result = null;
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(srcStr.getBytes());
      byte[] byteArray = md.digest();
      StringBuilder md5StrBuff = new StringBuilder(byteArray.length * 2);
      for (int i = 0; i < byteArray.length; i++) {
        // Each byte gives two hex chars, high nibble first; masking with 0xF0 before the unsigned
        // shift drops sign bits, so byte -1 (0xFF) gives "ff".
        md5StrBuff.append(HEX_DIGITS[(byteArray[i] & 0xF0) >>> 4]);
        md5StrBuff.append(HEX_DIGITS[byteArray[i] & 0x0F]);
      }
      result = md5StrBuff.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      // 没有系统MD5实现时使用自带的计算
      Md5Digest md5Digest = new Md5Digest();
      md5Digest.update(srcStr.getBytes(), srcStr.getBytes().length);
      byte[] arrayOfBytes = new byte[8];
      md5Digest.encode(arrayOfBytes, md5Digest.count, 8);
      int i = (int) (md5Digest.count[0] >>> 3) & 0x3F;
      // i is count[0] divided by 8, mod 64. With i=10 the padding is 46 bytes to reach 56, and
      // with i=60 it is 60 bytes to reach 120.
      int j = i < 56 ? 56 - i : 120 - i;
      md5Digest.update(Md5Digest.PADDING, j);
      md5Digest.update(arrayOfBytes, 8);
      md5Digest.encode(md5Digest.digest, md5Digest.state, 16);
      md5Digest.digestHex = "";
      for (int k = 0; k < 16; k++) {
        md5Digest.digestHex += (new String(new char[]{Md5Digest.HEX_CHARS[(0xF & md5Digest.digest[k] >>> 4)],
            Md5Digest.HEX_CHARS[(md5Digest.digest[k] & 0xF)]}));
      }
      result = md5Digest.digestHex.toLowerCase();
    }
    return result;
  }
}
