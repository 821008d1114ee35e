package demovalidator.v1;

// validatorul versiunii 1: regulile v0, cu plajele din Parameters_v1
public class ValidatorImpl extends demovalidator.v0.ValidatorImpl {
}
