package testvalidator.parameters;

// plaja de test pentru versiunea 0
public class Parameters_v0 {
    public int _plaja = 100;
}
