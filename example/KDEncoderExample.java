/*
 * Encodes a CommonRpcParam and the first argument through KDEncoder into separate templates, then
 * prints the binary body's size and the text body.
 */
import feign.RequestTemplate;
import feign.codec.Encoder;
import kd.bos.mservice.common.rpc.param.CommonRpcParam;
import kd.bos.mservice.rpc.feign.codec.KDEncoder;

public class KDEncoderExample {

	public static void main(String[] args) {
		KDEncoder encoder = new KDEncoder(new Encoder.Default());
		RequestTemplate binary = new RequestTemplate(), text = new RequestTemplate();
		encoder.encode(new CommonRpcParam(), null, binary);
		// Needs at least one program argument; with none, args[0] throws
		// ArrayIndexOutOfBoundsException.
		encoder.encode(args[0], String.class, text);
		System.out.println(binary.body().length + " bytes; " + new String(text.body()));
	}
}
