/*
 * Mutable width and height pair that defaults to 1 by 1. matches compares both dimensions with
 * exact float equality, and toString formats them as width x height, for example 2.0x3.0.
 */
package animation.keyframes;

public class Size  {
    private float width;

    private float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Size() {
        this(1,1);
    }

    public boolean matches(float width, float height) {
        return this.width == width && this.height == height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return  getWidth() + "x" + getHeight();
    }
}
