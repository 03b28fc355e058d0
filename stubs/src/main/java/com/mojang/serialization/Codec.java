// Stand-in for DataFixerUpper's Codec: the mod only hands codecs to Feature, so nothing is encoded.
package com.mojang.serialization;

public interface Codec<A> {
}
