package demovalidator.parameters;

// plaja sumei pentru versiunea 0
public class Parameters_v0 {
    public long _min = 0, _max = 1000;
}
