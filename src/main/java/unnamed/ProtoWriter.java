package unnamed;

import com.google.android.gms.internal.measurement.zzgp;
import com.google.android.gms.internal.measurement.zzgz;
import com.google.android.gms.internal.measurement.zzhi;

public final class ProtoWriter {
    public final byte[] buffer;
    public final zzhi output;

    /**
     * The buffer is fixed at the expected size up front.
     */
    public ProtoWriter(int capacity, ConstructorMarker marker) {
        buffer = new byte[capacity];
        output = zzhi.d(buffer);
    }

    public final zzgp build() {
        // Building fails unless output.a() is zero, matching the message about not writing as much
        // data as expected.
        if (output.a() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        } else {
            return new zzgz(buffer);
        }
    }
}
