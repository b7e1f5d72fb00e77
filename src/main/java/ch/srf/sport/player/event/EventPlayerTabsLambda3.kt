/*
 * Packs two deferred actions into one function object. One scrolls a pager to a tab index inside a
 * coroutine, and the other creates one object descriptor per element of a given descriptor. The
 * file-wide opt-in is needed because buildSerialDescriptor is part of the internal serialization
 * API.
 */
@file:OptIn(InternalSerializationApi::class)

package ch.srf.sport.player.event

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Shared function object: [classId] 0 scrolls the pager to a tab,
 * any other value builds the object descriptors of an enum's elements.
 */
class EventPlayerTabsLambda3 private constructor(
    val classId: Int,
    val first: Any,
    val second: Any,
    val count: Int,
) : () -> Any {

    /**
     * Stores the scope, pager and index in the first, second and count slots, which branch 0 casts
     * back in that order.
     */
    constructor(index: Int, pagerState: PagerState, coroutineScope: CoroutineScope) :
        this(0, coroutineScope, pagerState, index)

    constructor(elementsCount: Int, serialName: String, descriptor: SerialDescriptor) :
        this(1, serialName, descriptor, elementsCount)

    override fun invoke(): Any {
        when (classId) {
            0 -> {
                val coroutineScope = first as CoroutineScope
                val pagerState = second as PagerState
                val index = count
                // Launches the scroll and returns Unit at once, while the animation carries on in
                // the given scope.
                coroutineScope.launch {
                    pagerState.animateScrollToPage(index)
                }
                return Unit
            }
            else -> {
                val serialName = first as String
                val descriptor = second as SerialDescriptor
                // Names each descriptor after its parent and element. For example, serialName X
                // and element A give X.A, and a count of 0 gives an empty array.
                return Array(count) { i ->
                    buildSerialDescriptor(serialName + "." + descriptor.getElementName(i), StructureKind.OBJECT)
                }
            }
        }
    }
}
