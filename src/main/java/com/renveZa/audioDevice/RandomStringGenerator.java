/*
 * Produces test payloads as strings of two-digit lowercase hex values, each followed by a space.
 */
package com.renveZa.audioDevice;

import java.util.Random;

public class RandomStringGenerator {
	Random numRandom = new Random();
	Random dataRandom = new Random();

	public String getRandom() {
		int num =0;
		// Redraws zero, so the length is 1 to 49 values.
		while(num ==0)
		  num = numRandom.nextInt(50);
		
		String sendData = "";
		for (int i = 0; i < num; i++) {
			// nextInt(255) yields 0 to 254, that is 00 to fe.
			sendData += String.format("%02x",
					dataRandom.nextInt(255))
					+ " ";
		}
		return sendData;
	}
	
	// 根据长度产生
	public String getRandom(int num) {
		String sendData = "";
		for (int i = 0; i < num; i++) {
			sendData += String.format("%02x",
					dataRandom.nextInt(255))
					+ " ";
		}
		return sendData;
	}
}
