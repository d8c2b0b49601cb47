// Stand-in for media3's ID3 decoder under its shrunk name (the served media3-extractor has it as Id3Decoder): a_3 is its frame predicate, a media3 one.
package f3;

import androidx.media3.extractor.metadata.id3.Id3Decoder;

public final class a_2 {
    private a_2() {
    }

    /** Id3Decoder.FramePredicate: evaluate(majorVersion, id0, id1, id2, id3) tells whether a frame is decoded. */
    public interface a_3 extends Id3Decoder.FramePredicate {
    }
}
