/*
 * Hands out a new BinarySerializer per call, which writes one object with standard Java
 * serialization onto a stream the caller owns.
 */
package kd.bos.mservice.serialization;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class KServiceSerializationFactory {

	public static BinarySerializer getDefaultBinarySerializer() {
		return new BinarySerializer();
	}

	public static class BinarySerializer {

		public void serialize(Object object, OutputStream output) throws IOException {
			ObjectOutputStream objectOutput = new ObjectOutputStream(output);
			objectOutput.writeObject(object);
			// Flush pushes buffered bytes into output but leaves the stream open for the caller.
			objectOutput.flush();
		}
	}
}
