/*
 * Wraps a byte array as a Glide Resource whose size is the array length.
 */
package M;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class b_2 implements Resource<byte[]> {

    private final byte[] bytes;

    public b_2(byte[] bytes) {
        // Rejects null here so get and getSize need no null check.
        this.bytes = (byte[]) Preconditions.checkNotNull(bytes);
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        //нечего очищать
    }
}
