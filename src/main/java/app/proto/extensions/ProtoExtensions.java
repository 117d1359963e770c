/*
 * Declares twelve protobuf extension fields, each tying a containing message (named by its default
 * instance) to a field number, a field kind and a Java value class, and offers one method that
 * adds all of them to a registry. The fields are built once during class initialization, so
 * registerAllExtensions hands over the same objects however often it is called. A parser only
 * decodes extensions found in the registry it is given, so callers must register these before
 * parsing messages that carry them.
 */
package app.proto.extensions;

import protos.AppLogger;
import protos.BadgeDetailClickListener;
import protos.BindingInitializer;
import protos.CheckedChangeListener;
import protos.ContentDetailViewModel;
import protos.ContextProvider;
import protos.ContinuationState;
import protos.ImageFragment;
import protos.PermissionFragment;
import protos.PlayerControlFragment;
import protos.TableProto;

import protoruntime.ExtensionFactory;
import protoruntime.ExtensionField;
import protoruntime.ExtensionRegistrar;
import protoruntime.FieldKind;

/**
 * Abstract so it is not instantiated directly; it only holds static fields and a static method.
 */
public abstract class ProtoExtensions {
/**
 * The only scalar extension: an int32 on CheckedChangeListener with number 151 and a default of 0,
 * read back as a boxed Integer.
 */
public static final ExtensionField intOption = ExtensionFactory.newExtension(
  CheckedChangeListener.DEFAULT_INSTANCE,
  0,
  null,
  151,
  FieldKind.INT32,
  Integer.class);

/**
 * Message-valued extension whose values are PlayerControlFragment messages, with the default
 * instance standing in when the extension is absent. Number 150 recurs on other containing
 * messages, which is allowed because a field number only has to be unique within one containing
 * message.
 */
public static final ExtensionField bookOption = ExtensionFactory.newMessageExtension(
  ImageFragment.DEFAULT_INSTANCE,
  PlayerControlFragment.DEFAULT_INSTANCE,
  150,
  FieldKind.MESSAGE,
  PlayerControlFragment.class);

public static final ExtensionField chapterOption = ExtensionFactory.newMessageExtension(
  ContextProvider.DEFAULT_INSTANCE,
  PlayerControlFragment.DEFAULT_INSTANCE,
  150,
  FieldKind.MESSAGE,
  PlayerControlFragment.class);

public static final ExtensionField mediaOption = ExtensionFactory.newMessageExtension(
  BindingInitializer.DEFAULT_INSTANCE,
  PlayerControlFragment.DEFAULT_INSTANCE,
  150,
  FieldKind.MESSAGE,
  PlayerControlFragment.class);

/**
 * AppLogger carries four extensions, numbers 150 here, 151 (directionOption), 152 and 153, all
 * distinct as one containing message requires.
 */
public static final ExtensionField styleOption = ExtensionFactory.newMessageExtension(
  AppLogger.DEFAULT_INSTANCE,
  PlayerControlFragment.DEFAULT_INSTANCE,
  150,
  FieldKind.MESSAGE,
  PlayerControlFragment.class);

public static final ExtensionField pageOption = ExtensionFactory.newMessageExtension(
  AppLogger.DEFAULT_INSTANCE,
  PlayerControlFragment.DEFAULT_INSTANCE,
  152,
  FieldKind.MESSAGE,
  PlayerControlFragment.class);

public static final ExtensionField layoutOption = ExtensionFactory.newMessageExtension(
  AppLogger.DEFAULT_INSTANCE,
  PlayerControlFragment.DEFAULT_INSTANCE,
  153,
  FieldKind.MESSAGE,
  PlayerControlFragment.class);

/**
 * Built with newExtension and given BadgeDetailClickListener's default instance twice, so its
 * values are BadgeDetailClickListener messages rather than PlayerControlFragment.
 */
public static final ExtensionField directionOption = ExtensionFactory.newExtension(
  AppLogger.DEFAULT_INSTANCE,
  BadgeDetailClickListener.DEFAULT_INSTANCE,
  BadgeDetailClickListener.DEFAULT_INSTANCE,
  151,
  FieldKind.MESSAGE,
  BadgeDetailClickListener.class);

public static final ExtensionField tagOption = ExtensionFactory.newMessageExtension(
  ContinuationState.DEFAULT_INSTANCE,
  PlayerControlFragment.DEFAULT_INSTANCE,
  150,
  FieldKind.MESSAGE,
  PlayerControlFragment.class);

public static final ExtensionField tableOption = ExtensionFactory.newMessageExtension(
  TableProto.DEFAULT_INSTANCE,
  PlayerControlFragment.DEFAULT_INSTANCE,
  150,
  FieldKind.MESSAGE,
  PlayerControlFragment.class);

public static final ExtensionField textOption = ExtensionFactory.newMessageExtension(
  PermissionFragment.DEFAULT_INSTANCE,
  PlayerControlFragment.DEFAULT_INSTANCE,
  150,
  FieldKind.MESSAGE,
  PlayerControlFragment.class);

public static final ExtensionField imageOption = ExtensionFactory.newMessageExtension(
  ContentDetailViewModel.DEFAULT_INSTANCE,
  PlayerControlFragment.DEFAULT_INSTANCE,
  150,
  FieldKind.MESSAGE,
  PlayerControlFragment.class);

/** Registers all extensions in the given registry. */
public static void registerAllExtensions(ExtensionRegistrar registry) {
  // Covers every static field above; a new extension field must also be added here or parsers
  // given this registry will not decode it.
  registry.register(intOption);
  registry.register(bookOption);
  registry.register(chapterOption);
  registry.register(mediaOption);
  registry.register(styleOption);
  registry.register(pageOption);
  registry.register(layoutOption);
  registry.register(directionOption);
  registry.register(tagOption);
  registry.register(tableOption);
  registry.register(textOption);
  registry.register(imageOption);
}

}
