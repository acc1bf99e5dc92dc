package components;

/**
 * An entry point that owns a ComponentManagerProvider and answers generatedComponent() through it.
 */
public interface GeneratedComponentOwner extends ComponentManagerProvider {
}
