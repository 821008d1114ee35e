package testvalidator.v1;

// validator de test pentru versiunea 1: rezultatul v0 dublat
public class ValidatorImpl extends testvalidator.v0.ValidatorImpl {
    public ValidatorImpl() { _factor = 2; }
}
