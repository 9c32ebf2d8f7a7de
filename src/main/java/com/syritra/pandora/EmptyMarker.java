package com.syritra.pandora;

/**
 * 空标记接口
 */

public interface EmptyMarker {

}
