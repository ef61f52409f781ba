package app.screens;

/**
 * Adds nothing to the base type and only passes the provider on.
 */
public final class DialogDestination extends c0.t_2 {
   public DialogDestination(c0.v provider) {
      super(provider);
   }
}
