package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Reject state of a remind message ({data, status}); callers read nothing of it.
 */
public class MsgNoticeGetState implements Serializable {
}
