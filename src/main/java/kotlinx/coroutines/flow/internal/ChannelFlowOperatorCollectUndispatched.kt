/*
 * Collects an operator's flow by passing the collector straight to flowCollect, with no extra
 * context handling.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(collector: FlowCollector<T>) {
    this.flowCollect(collector)
}
