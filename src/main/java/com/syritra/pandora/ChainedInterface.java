/*
 * Adds no members of its own; it only gives BaseChainedInterface another name.
 */
package com.syritra.pandora;

public interface ChainedInterface extends BaseChainedInterface {
}
