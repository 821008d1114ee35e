package demovalidator.parameters;

// plaja sumei pentru versiunea 1
public class Parameters_v1 extends Parameters_v0 {
    public Parameters_v1() { _max = 5000; }
}
