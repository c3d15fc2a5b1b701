package com.bbpos.controller;

/**
 * The task that gets AudioRecord data and feeds it to the decoder.
 */
final class AudioCaptureTask implements Runnable
{
	private AudioCaptureReceiver owner;
	
	AudioCaptureTask(AudioCaptureReceiver owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		// Allocate a reasonably-sized buffer to read the audio data into.
		byte[] buffer = new byte[4096];
		// bytes skipped at the start of the recording (about 300 ms of 16-bit mono audio at 44100 Hz)
		int numBytesToSkip = 26460;
		
		int bytesRead;
		
		while (owner.running) {
			bytesRead = owner.recorder.read(buffer, 0, buffer.length);
			// Reads are discarded until the count runs out: 44100 samples/s × 2 bytes × 0.3 s =
			// 26460.
			if (numBytesToSkip > 0) {
				numBytesToSkip -= bytesRead;
				continue;
			}
			if (bytesRead > 0) {
				if (false) {
					owner.recordedData.write(buffer, 0, bytesRead);
				}
				// Samples are 16-bit little-endian; bytes 0x34, 0x12 give 0x1234. A trailing odd
				// byte is dropped.
				for(int ii = 0; ii < bytesRead - 1; ii += 2) {
					short audioValue = (short) ((buffer[ii] & 0xFF) | ((buffer[ii+1] & 0xFF)<<8));
					// When feed returns true, onSignalStart is called before the frame goes to
					// onData.
					if(owner.decoder.feed(audioValue)){
						owner.sink.onSignalStart();
						owner.sink.onData(owner.decoder.getFrame());
					}
					if(owner.decoder.isFrameEnd()) {
						owner.sink.onSignalEnd();
					}
				}
			}
		}
	}
}
