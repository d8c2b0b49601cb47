// Stand-in for the Facebook SDK's on-device model (Facebook SDK not served): holds the weights read from a model file; mapping renames weight keys (none are renamed here); it runs no prediction.
package model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Model {
    /** Old weight names and the names the model reads them under. */
    public static final Map<String, String> mapping = Collections.emptyMap();

    public final Map<String, Tensor> weights;

    public Model(Map<String, Tensor> weights) {
        if (weights.isEmpty()) throw new IllegalArgumentException("No weights");
        this.weights = new HashMap<>(weights);
    }
}
