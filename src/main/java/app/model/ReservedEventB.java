package app.model;

public class ReservedEventB {
}
