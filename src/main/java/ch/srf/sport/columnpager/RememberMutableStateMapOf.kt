package ch.srf.sport.columnpager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** A state map that lives as long as the calling composition (one entry per pager page, say). */
@Composable
fun <K, V> rememberMutableStateMapOf(): SnapshotStateMap<K, V> = remember { mutableStateMapOf() }
