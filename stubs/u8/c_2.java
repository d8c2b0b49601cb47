// Stand-in for the Facebook SDK's cloud-bridge settings callback under its shrunk name (Facebook SDK not served): an answer without a body changes no setting.
package u8;

import app.progress.p_2;
import com.facebook.GraphRequest;

public final class c_2 implements GraphRequest.b_2 {
    @Override
    public void b(p_2 response) {
    }
}
