// Stand-in for the Facebook SDK's on-device model tensor (Facebook SDK not served): a float array of the product of its shape.
package model;

public final class Tensor {
    public final int[] shape;
    public final float[] data;

    public Tensor(int[] shape) {
        this.shape = shape;
        int count = 1;
        for (int dim : shape) count *= dim;
        this.data = new float[count];
    }
}
