package testvalidator.parameters;

// clasa abstracta: nu poate fi instantiata
public abstract class Parameters_v2 {
}
