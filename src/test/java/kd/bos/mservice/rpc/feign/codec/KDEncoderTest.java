/*
 * Tests KDEncoder over Feign's default encoder: binary output for CommonRpcParam, failure for
 * other values without a body type, and refusal by size limits set as system properties.
 */
package kd.bos.mservice.rpc.feign.codec;

import static org.junit.Assert.*;

import feign.RequestTemplate;
import feign.codec.Encoder;
import kd.bos.mservice.common.exception.RpcException;
import kd.bos.mservice.common.rpc.param.CommonRpcParam;
import org.junit.After;
import org.junit.Test;

public class KDEncoderTest {

	private final KDEncoder encoder = new KDEncoder(new Encoder.Default());

	private final RequestTemplate template = new RequestTemplate();

	@After
	public void clearLimits() {
		// Clears every mservice.* property after each test, so limits set here never leak into
		// later tests.
		System.getProperties().keySet().removeIf(key -> key.toString().startsWith("mservice."));
	}

	private String encodeError(Object param) {
		return assertThrows(RpcException.class, () -> encoder.encode(param, null, template)).getMessage();
	}

	@Test
	public void writesCommonRpcParamAsBinaryBody() {
		encoder.encode(new CommonRpcParam(), CommonRpcParam.class, template);
		// 0xAC opens the Java serialization stream header.
		assertEquals((byte) 0xAC, template.body()[0]);
	}

	@Test
	public void handsOtherParametersToWrappedEncoder() {
		assertTrue(encodeError(1).startsWith("KDEncoder error"));
	}

	@Test
	public void refusesBodyOverLimitsInnerFirstWhenEnabled() {
		System.setProperty("mservice.rpc.limit.size", "1");
		System.setProperty("mservice.rpc.innerlimit.size", "1");
		// Limit 1 refuses any serialized body; the general-limit message is expected while the
		// inner switch is off.
		assertTrue(encodeError(new CommonRpcParam()).contains("the maximum"));
		System.setProperty("mservice.rpc.innerlimit.enable", "true");
		assertTrue(encodeError(new CommonRpcParam()).contains("inner maximum"));
		// A refused body must leave the template empty.
		assertNull(template.body());
	}
}
