/*
 * Encodes Feign request bodies: a CommonRpcParam is serialized with the default binary serializer,
 * size-checked and set as the raw body, while any other parameter goes to the wrapped encoder.
 * Failures are rethrown as RpcException.
 */
package kd.bos.mservice.rpc.feign.codec;

import feign.RequestTemplate;
import feign.codec.EncodeException;
import feign.codec.Encoder;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;

import kd.bos.mservice.common.exception.RpcException;
import kd.bos.mservice.common.limit.KServiceLimitUtil;
import kd.bos.mservice.common.rpc.param.CommonRpcParam;
import kd.bos.mservice.serialization.KServiceSerializationFactory;

public class KDEncoder implements Encoder {
	
	/**
	 * Delegate used for every parameter that is not a CommonRpcParam.
	 */
	private final Encoder encoder;
	
	
	public KDEncoder(Encoder encoder) {
		this.encoder = encoder;
	}


	@Override
	public void encode(Object param, Type type, RequestTemplate requestTemplate) throws EncodeException {
		ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream();
		try {
			if (param instanceof CommonRpcParam) {
				KServiceSerializationFactory.getDefaultBinarySerializer().serialize(param, bytesOutput);
				final byte[] bodys = bytesOutput.toByteArray();
				// Checked before the body is set, so an oversized payload never reaches the
				// request.
				this.checkIsOverLimit(bodys);				
				// No charset is given because the body holds serialized binary bytes, not text.
				requestTemplate.body(bodys, null);
			} else {
				encoder.encode(param, type, requestTemplate);
			}
		} catch (final Exception e) {
			throw new RpcException("KDEncoder error" + e.getMessage(), e);
		}
	}
	
	private void checkIsOverLimit(byte[] bodys) {
		final int objectSize = bodys.length;
		// The inner limit applies only when enabled; the general limit below is always checked.
		if (KServiceLimitUtil.innerLimitEnable() && KServiceLimitUtil.overInnerLimit(objectSize)) {
			throw new RpcException(
					"The requested data is too large and has exceeded the inner maximum threshold: " + objectSize + "> "
							+ KServiceLimitUtil.getInnerLimitSize());
		}
		if (KServiceLimitUtil.overLimit(objectSize)) {
			throw new RpcException("The requested data is too large and has exceeded the maximum threshold: "
					+ objectSize + "> " + KServiceLimitUtil.getLimitSize());
		}
	}

	
}
