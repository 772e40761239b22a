/*
 * Unchecked exception built from a message, optionally with a wrapped cause.
 */
package kd.bos.mservice.common.exception;

public class RpcException extends RuntimeException {

	public RpcException(String message) {
		super(message);
	}

	public RpcException(String message, Throwable cause) {
		super(message, cause);
	}
}
