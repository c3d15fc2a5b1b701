/*
 * Builds an 8-byte PIN block as 16 upper-case hex digits from a PIN and an optional card number.
 * hexToBytes and bytesToHex convert between hex strings and bytes for the XOR step. The class
 * holds no state.
 */
package com.norvetro.wfb.util.posUtil;

public class HexUtil{
	  //按密码长度拼接并补F，有卡号时与卡号截取部分按字节异或
	  public static String buildKey(String cardNo, String pin)
	  {
	    String cardField = "";
	    int pinLength = pin.length();
	    
	    if (pinLength == 0)
	      pin = "FFFFFF";
	    else if (pinLength < 6)
	    {
	      for (int j = 0; j < 6 - pinLength; j++)
	        pin = new StringBuilder(String.valueOf(pin)).append("F").toString();
	    }
	    // For the PIN "1234" this gives "04" + "1234FF" + "FFFFFFFF" = "041234FFFFFFFFFF"; an
	    // empty PIN gives "00FFFFFFFFFFFFFF".
	    String pinField = "0" + pinLength + pin + "FFFFFFFF";
	    if (cardNo != null && !"".equals(cardNo))
	    {
	      int cardLength = cardNo.length();
	      // Takes the 12 digits that come before the last digit, so the card number needs at least
	      // 13 characters or substring throws; a 16-digit number drops its first 3 digits and its
	      // last one.
	      cardField = "0000" + cardNo.substring(cardLength - 13, cardLength - 1);
	    }
	    if (!cardField.equals(""))
	    {
	      byte[] cardBytes = hexToBytes(cardField);
	      byte[] pinBytes = hexToBytes(pinField);
	      byte[] xorBytes = new byte[8];
	      for (int j = 0; j < 8; j++)
	        xorBytes[j] = (byte) (cardBytes[j] ^ pinBytes[j]);
	      pinField = bytesToHex(xorBytes);
	    }
	    // bytesToHex returns lower case, so the result is upper-cased here.
	    return pinField.toUpperCase();
	  }
	  
	  public static String bytesToHex(byte[] bytes)
	  {
	    StringBuilder builder = new StringBuilder();
	    if ((bytes != null) && (bytes.length > 0))
	    {
	      String str;
	      for (int i = 0; ; i++)
	      {
	        if (i >= bytes.length)
	          return builder.toString();
	        // Masking with 0xFF turns a negative byte into 0–255: -1 becomes "ff", and 5 becomes
	        // "5", which is padded to "05".
	        str = Integer.toHexString(0xFF & bytes[i]);
	        if (str.length() < 2)
	        	builder.append(0);
	        builder.append(str);
	      }
	    }
	    // A null or empty array returns null rather than an empty string.
	    return null;
	  }
	  
	  public static byte[] hexToBytes(String hex)
	  {
	    int length = hex.length();
	    if (length % 2 != 0)
	    {
	      // An odd-length string is left-padded, so "ABC" is read as "0ABC" and gives two bytes.
	      hex = "0" + hex;
	      length = hex.length();
	    }
	    byte[] buffer = new byte[length];
	    byte[] result = new byte[length >= 2 ? length / 2 : length];
	    byte[] chars = hex.getBytes();
	    for (int i = 0; i < hex.length() / 2; i++)
	    {
	      byte high = chars[i * 2];
	      byte low = chars[i * 2 + 1];
	      // Letters are mapped by ASCII code: '0'-'9' give 0–9, lower-case letters count from 'a'
	      // = 10, and anything else counts from 'A' = 10, so "0A" becomes the byte 0x0A.
	      int highValue = high >= 48 && high <= 57 ? high - 48
	          : high >= 97 && high <= 122 ? high - 97 + 10 : high - 65 + 10;
	      int lowValue = low >= 48 && low <= 57 ? low - 48
	          : low >= 97 && low <= 122 ? low - 97 + 10 : low - 65 + 10;
	      result[i] = (byte) ((highValue << 4) + lowValue);
	    }
	    return result;
	  }
}
