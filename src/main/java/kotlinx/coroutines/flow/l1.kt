/*
 * Provides a collector whose emit throws NullPointerException for every value it receives.
 */
package kotlinx.coroutines.flow

public class l1() : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
