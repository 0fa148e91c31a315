package M;

import E.v_2;
import X.j;

public class b_2 implements v_2<byte[]> {

    private final byte[] bytes;

    public b_2(byte[] bytes) {
        this.bytes = (byte[]) j.d(bytes);
    }

    @Override
    public Class<byte[]> a() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        // Reported size is the array length, e.g. 2048 for a 2048-byte array.
        return bytes.length;
    }

    @Override
    public void recycle() {
        //нечего очищать
    }
}
