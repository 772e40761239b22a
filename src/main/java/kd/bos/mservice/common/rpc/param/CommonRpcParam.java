/*
 * Empty Serializable type whose instances standard Java object serialization can write.
 */
package kd.bos.mservice.common.rpc.param;

import java.io.Serializable;

public class CommonRpcParam implements Serializable {
}
