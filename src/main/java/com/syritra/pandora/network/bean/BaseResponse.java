package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Reply of the batch message operations ({data, status}); callers read nothing of it.
 */
public class BaseResponse implements Serializable {
}
